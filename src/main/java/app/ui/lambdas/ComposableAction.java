/*
 * Holds the arguments for one of three composable calls and replays that call when invoked with a
 * Composer and an int, returning Unit. Each constructor fixes $id to match the types it stores in
 * position and payload, so the casts in invoke line up with the chosen target. All fields are
 * final, so every invoke repeats the same call with the same stored references.
 */
package app.ui.lambdas;

import app.chat.ContainerState;
import app.chat.DeepSearchItem;

import app.ui.helpers.UiHelpersKt;

import app.ui.lazy.ItemState;

import app.ui.theme.SharedElementScope;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import components.ComposeHelpers;

import java.util.List;

import kotlin.jvm.functions.Function2;

import recompose.ComposerUtils;

import kotlin.jvm.functions.Function0;

public final class ComposableAction implements Function2 {
   /**
    * Selects the branch in invoke: 0 reaches DecisionItem, 1 reaches ExpandableSourceList, and any
    * other value reaches ImageGrid; the constructors set it only to 0, 1 or 2.
    */
   public final int $id;
   public final float velocityY;
   /**
    * position and payload are typed Object because their real types differ per branch; invoke
    * casts them back to the types the matching constructor accepted.
    */
   public final Object position;
   public final boolean obstacleAvoidance;
   public final boolean sibling;
   public final Modifier happiness;
   public final Object payload;
   public final Function2 wrapData;
   /**
    * maxSpeed and maxSteerForce swap roles by branch: for $id 0 and 1 maxSpeed is the changed mask
    * and maxSteerForce is passed last, while for ImageGrid maxSteerForce is the mask and maxSpeed
    * is an ordinary argument.
    */
   public final int maxSpeed;
   public final int maxSteerForce;

   /**
    * Builds the ExpandableSourceList variant, storing a DeepSearchItem in position and an
    * ItemState in payload.
    */
   public ComposableAction(float velocityY, DeepSearchItem position, boolean obstacleAvoidance, boolean sibling, Modifier happiness, ItemState payload, Function2 wrapData, int maxSpeed, int maxSteerForce) {
      this.$id = 1;
      this.velocityY = velocityY;
      this.position = position;
      this.obstacleAvoidance = obstacleAvoidance;
      this.sibling = sibling;
      this.happiness = happiness;
      this.payload = payload;
      this.wrapData = wrapData;
      this.maxSpeed = maxSpeed;
      this.maxSteerForce = maxSteerForce;
   }

   /**
    * Builds the ImageGrid variant; payload carries the List and position the SharedElementScope,
    * both cast back in the default branch.
    */
   public ComposableAction(SharedElementScope position, List payload, boolean obstacleAvoidance, float velocityY, int maxSpeed, Modifier happiness, Function2 wrapData, boolean sibling, int maxSteerForce) {
      this.$id = 2;
      this.position = position;
      this.payload = payload;
      this.obstacleAvoidance = obstacleAvoidance;
      this.velocityY = velocityY;
      this.maxSpeed = maxSpeed;
      this.happiness = happiness;
      this.wrapData = wrapData;
      this.sibling = sibling;
      this.maxSteerForce = maxSteerForce;
   }

   /**
    * Builds the DecisionItem variant; payload holds the Function0 that is passed on to
    * DecisionItem unchanged.
    */
   public ComposableAction(ContainerState position, boolean obstacleAvoidance, boolean sibling, Modifier happiness, float velocityY, Function0 payload, Function2 wrapData, int maxSpeed, int maxSteerForce) {
      this.$id = 0;
      this.position = position;
      this.obstacleAvoidance = obstacleAvoidance;
      this.sibling = sibling;
      this.happiness = happiness;
      this.velocityY = velocityY;
      this.payload = payload;
      this.wrapData = wrapData;
      this.maxSpeed = maxSpeed;
      this.maxSteerForce = maxSteerForce;
   }

   /**
    * p1 must be a Composer and p2 a Number; p2 is unboxed and its value discarded, so a null or
    * non-Number p2 throws before any target runs.
    */
   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer;
      int flags;
      switch(this.$id) {
      case 0:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         // The stored mask gets its lowest bit set before ComposerUtils.updateChangedFlags: a
         // maxSpeed of 6 becomes 7, and 7 stays 7.
         flags = ComposerUtils.updateChangedFlags(this.maxSpeed | 1);
         ComposeHelpers.DecisionItem((ContainerState)this.position, this.obstacleAvoidance, this.sibling, this.happiness, this.velocityY, (Function0)this.payload, this.wrapData, composer, flags, this.maxSteerForce);
         return Unit.INSTANCE;
      case 1:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         flags = ComposerUtils.updateChangedFlags(this.maxSpeed | 1);
         ComposeHelpers.ExpandableSourceList(this.velocityY, (DeepSearchItem)this.position, this.obstacleAvoidance, this.sibling, this.happiness, (ItemState)this.payload, this.wrapData, composer, flags, this.maxSteerForce);
         return Unit.INSTANCE;
      default:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         // In this branch the mask comes from maxSteerForce, e.g. 4 yields updateChangedFlags(5),
         // while maxSpeed travels to ImageGrid as a plain int.
         flags = ComposerUtils.updateChangedFlags(this.maxSteerForce | 1);
         UiHelpersKt.ImageGrid((SharedElementScope)this.position, (List)this.payload, this.obstacleAvoidance, this.velocityY, this.maxSpeed, this.happiness, this.wrapData, this.sibling, composer, flags);
         return Unit.INSTANCE;
      }
   }
}
