/*
 * Holds rollout assignments up to maxAssignments, which is 128 by default whichever constructor is
 * used. replaceAssignments swaps the whole list under the object lock, and getAssignments returns
 * a read-only snapshot taken under that same lock.
 */
package app.net;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RolloutAssignments {
   public final ArrayList assignments;
   public int maxAssignments;

   public RolloutAssignments() {
      this.assignments = new ArrayList();
      this.maxAssignments = 128;
   }

   public RolloutAssignments(ArrayList assignments) {
      this.assignments = assignments;
      this.maxAssignments = 128;
   }

   public final synchronized List getAssignments() {
      return Collections.unmodifiableList(new ArrayList(this.assignments));
   }

   public final boolean exceedsMaximum() {
      boolean exceeds;
      if (this.maxAssignments < this.assignments.size()) {
         exceeds = true;
      } else {
         exceeds = false;
      }

      return exceeds;
   }

   /**
    * Returns the result of addAll, so an empty new list yields false even though the old entries
    * were cleared.
    */
   public final synchronized boolean replaceAssignments(List newAssignments) {
      this.assignments.clear();
      if (newAssignments.size() > this.maxAssignments) {
         StringBuilder message = new StringBuilder();
         message.append("Ignored 0 entries when adding rollout assignments. Maximum allowable: ");
         message.append(this.maxAssignments);
         Log.w("FirebaseCrashlytics", message.toString(), (Throwable)null);
         // Keeps only the first maxAssignments entries: with 130 given and the default of 128,
         // entries 0 to 127 are copied and the last two are dropped.
         List capped = newAssignments.subList(0, this.maxAssignments);
         return this.assignments.addAll(capped);
      } else {
         return this.assignments.addAll(newAssignments);
      }
   }
}
