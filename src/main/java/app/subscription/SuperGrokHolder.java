/*
 * Wraps one SuperGrokDependencies reference fixed at construction, with a single
 * SuperGrokHolderCompanion created when the class loads.
 */
package app.subscription;

public final class SuperGrokHolder {
   public static final SuperGrokHolderCompanion Companion = new SuperGrokHolderCompanion();
   public final SuperGrokDependencies repository;

   public SuperGrokHolder(SuperGrokDependencies repository) {
      this.repository = repository;
   }
}
