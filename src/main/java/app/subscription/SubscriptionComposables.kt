/*
 * Draws the subscription card from the component's state flow and turns its effects into the
 * store's billing flow on the current activity. Opening the card loads the offers and starts
 * listening for effects. Once the state reports an existing subscription, the card queries
 * purchases. Picking a row goes through a private extension that rewrites the selection inside the
 * state flow. The subscribe button reads the selected offer back from that state by key.
 */
@file:JvmName("SubscriptionComposables")

package app.subscription

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The paywall: the plans billing offers (the owned one checked), the selected one, and the button
 * that buys it. It loads the offers when it opens and launches the billing flows the component
 * asks for from its activity.
 */
@Composable
fun SuperGrokCard(component: SuperGrokComponent) {
    val state by component.state.collectAsState()
    val activity = LocalActivity.current
    LaunchedEffect(component) {
        // Loading runs in a child coroutine so that the loop below can start receiving effects at
        // once. Both stop when the component changes or the card leaves the composition.
        launch { component.loadProductDetails() }
        for (effect in component.effects) {
            // Effects of any other type are skipped. A billing action that arrives while there is
            // no activity is dropped; it is not kept for later.
            if (effect is BillingFlowAction && activity != null) effect.billingClient.launchBillingFlow(activity, effect.params)
        }
    }
    // A plan of this store that the server reports once the offers are in is marked owned then.
    LaunchedEffect(state.hasExistingSubscription) {
        // The effect restarts whenever the flag changes, so purchases are queried each time it
        // turns true and never when it turns false.
        if (state.hasExistingSubscription) component.queryPurchases()
    }
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // A product without offers is left out, and the plain plan is always listed above the
        // heavy one.
        for (choice in listOfNotNull(state.superGrok, state.superGrokHeavy)) {
            // Selection is decided by comparing keys, not by the choice's isSelected flag.
            val selected = choice.details.key == state.selectedOfferKey
            Row(Modifier.fillMaxWidth().selectable(selected) { component.select(choice) }, verticalAlignment = Alignment.CenterVertically) {
                // With a null onClick, the radio button only shows the state; the row's selectable
                // modifier handles the tap.
                RadioButton(selected = selected, onClick = null)
                Column(Modifier.weight(1f)) {
                    Text(choice.name, style = MaterialTheme.typography.titleMedium)
                    Text("${choice.details.price} / ${choice.details.billingPeriod}")
                }
                if (choice.isOwned) Icon(Icons.Filled.Check, contentDescription = null)
            }
        }
        // This is null while the selected key is empty or matches no loaded offer, and that keeps
        // the button disabled.
        val offer = state.selectedOffer
        Button(onClick = { offer?.let(component::launchBillingFlow) }, enabled = offer != null, modifier = Modifier.fillMaxWidth()) {
            Text(offer?.let { "${it.name} · ${it.price}" } ?: "")
        }
    }
}

/**
 * Changes the selection in a single state update: it stores the key and sets isSelected on each
 * plan that exists. For example, picking a heavy offer with key "h" leaves superGrok unselected
 * and superGrokHeavy selected.
 */
private fun SuperGrokComponent.select(choice: OfferChoice) {
    val key = choice.details.key
    // update may run its lambda more than once if the state changes at the same moment, so the
    // lambda only builds a copy from current.
    state.update { current ->
        current.copy(
            selectedOfferKey = key,
            superGrok = current.superGrok?.let { it.copy(isSelected = it.details.key == key) },
            superGrokHeavy = current.superGrokHeavy?.let { it.copy(isSelected = it.details.key == key) },
        )
    }
}
