/*
 * Holds a user's subscription state as five immutable values, three flags and two nullable
 * strings, with equality, hashing and a string form over all five fields.
 */
package subscription

import com.google.android.gms.internal.measurement.I2_2
import hashing.Hashes

class SubscriptionStatus(hasSuperGrokOrPremiumPlus: Boolean, canManageSuperGrok: Boolean, subscriptionProductId: String?, subscriptionName: String?, isUpgradeEligible: Boolean) {
   val canManageSuperGrok: Boolean
   val hasSuperGrokOrPremiumPlus: Boolean
   val isUpgradeEligible: Boolean
   val subscriptionName: String?
   val subscriptionProductId: String?

   init {
      this.hasSuperGrokOrPremiumPlus = hasSuperGrokOrPremiumPlus
      this.canManageSuperGrok = canManageSuperGrok
      this.subscriptionProductId = subscriptionProductId
      this.subscriptionName = subscriptionName
      this.isUpgradeEligible = isUpgradeEligible
   }

   /**
    * Compares the three flags first, then the product id and the name with ==. Two null ids or
    * names count as equal, while null against a non-null value does not.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is SubscriptionStatus) {
         return false
      } else if (this.hasSuperGrokOrPremiumPlus != other.hasSuperGrokOrPremiumPlus) {
         return false
      } else if (this.canManageSuperGrok != other.canManageSuperGrok) {
         return false
      } else if (this.isUpgradeEligible != other.isUpgradeEligible) {
         return false
      } else if (this.subscriptionProductId != other.subscriptionProductId) {
         return false
      } else {
         return this.subscriptionName == other.subscriptionName
      }
   }

   override fun hashCode(): Int {
      // Folds the flags through Hashes.mix with factor 31 in the order hasSuperGrokOrPremiumPlus,
      // canManageSuperGrok, isUpgradeEligible, then adds each string's hash, counting null as 0.
      // With both strings null the result is combined * 31. It uses the same five fields as
      // equals, so equal objects hash alike.
      val combined = Hashes.mix(Hashes.mix(this.hasSuperGrokOrPremiumPlus.hashCode() * 31, 31, this.canManageSuperGrok), 31, this.isUpgradeEligible)
      val withProductId = (combined + (this.subscriptionProductId?.hashCode() ?: 0)) * 31
      return withProductId + (this.subscriptionName?.hashCode() ?: 0)
   }

   /**
    * Fields appear in flag-then-string order, not constructor order. The name and the closing
    * parenthesis are handed to I2_2.o together with the builder for the final string.
    */
   override fun toString(): String {
      val builder = StringBuilder()
      builder.append("SubscriptionStatus(hasSuperGrokOrPremiumPlus=")
      builder.append(this.hasSuperGrokOrPremiumPlus)
      builder.append(", canManageSuperGrok=")
      builder.append(this.canManageSuperGrok)
      builder.append(", isUpgradeEligible=")
      builder.append(this.isUpgradeEligible)
      builder.append(", subscriptionProductId=")
      builder.append(this.subscriptionProductId)
      builder.append(", subscriptionName=")
      return I2_2.o(this.subscriptionName, ")", builder)
   }
}
