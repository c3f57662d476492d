/*
 * Value wrapper around a list of RemoteOfferRule entries, whose equality, hash code and text form
 * all derive from that list alone. The constructor stores the given list reference itself, so
 * later changes to that list show up in equals, hashCode and toString.
 */
package app.subscription;

import java.util.ArrayList;

public final class SuperGrokOffers {
   public final ArrayList<RemoteOfferRule> offers;

   public SuperGrokOffers(ArrayList<RemoteOfferRule> offers) {
      this.offers = offers;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SuperGrokOffers)) {
         return false;
      } else {
         SuperGrokOffers that = (SuperGrokOffers)other;
         if (!this.offers.equals(that.offers)) {
            return false;
         }

         return true;
      }
   }

   @Override
   public final int hashCode() {
      return this.offers.hashCode();
   }

   @Override
   public final String toString() {
      return "SuperGrokOffers(offers=" + this.offers + ")";
   }
}
