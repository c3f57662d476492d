/*
 * Creates thirteen ComposableLambda singletons once, in the static initializer. Each wraps a
 * content object: EmptyStateContent.INSTANCE for the empty state, and one SingletonContent
 * constant for each of the other twelve. Every field is static final and set during class
 * initialization, so all readers share the same lambda instance. The first access to any one field
 * runs all thirteen composableLambdaInstance calls.
 */
package app.subscription;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
   public static final ComposableLambda badgeLambda;
   public static final ComposableLambda bannerLambda;
   public static final ComposableLambda ctaLambda;
   public static final ComposableLambda dismissLambda;
   public static final ComposableLambda dividerLambda;
   public static final ComposableLambda emptyStateLambda;
   public static final ComposableLambda errorLambda;
   public static final ComposableLambda footerLambda;
   public static final ComposableLambda headerLambda;
   public static final ComposableLambda iconLambda;
   public static final ComposableLambda loadingLambda;
   public static final ComposableLambda offerListLambda;
   public static final ComposableLambda priceLambda;

   static {
      EmptyStateContent emptyState = EmptyStateContent.INSTANCE;
      // Each composableLambdaInstance call takes a fixed integer key, the tracked flag (false
      // throughout) and the content block. Changing a key or swapping a constant changes what that
      // slot is bound to.
      emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-1505197022, false, emptyState);
      // Each remaining field follows the same three-argument pattern with its own SingletonContent
      // constant, and field and constant names match one-to-one; for example, priceLambda wraps
      // SingletonContent.PRICE.
      SingletonContent offerList = SingletonContent.OFFER_LIST;
      offerListLambda = ComposableLambdaKt.composableLambdaInstance(323798162, false, offerList);
      SingletonContent cta = SingletonContent.CTA;
      ctaLambda = ComposableLambdaKt.composableLambdaInstance(369188567, false, cta);
      SingletonContent dismiss = SingletonContent.DISMISS;
      dismissLambda = ComposableLambdaKt.composableLambdaInstance(-220089216, false, dismiss);
      SingletonContent header = SingletonContent.HEADER;
      headerLambda = ComposableLambdaKt.composableLambdaInstance(-1962313057, false, header);
      SingletonContent footer = SingletonContent.FOOTER;
      footerLambda = ComposableLambdaKt.composableLambdaInstance(590430398, false, footer);
      SingletonContent price = SingletonContent.PRICE;
      priceLambda = ComposableLambdaKt.composableLambdaInstance(-1151793443, false, price);
      SingletonContent badge = SingletonContent.BADGE;
      badgeLambda = ComposableLambdaKt.composableLambdaInstance(-809407218, false, badge);
      SingletonContent loading = SingletonContent.LOADING;
      loadingLambda = ComposableLambdaKt.composableLambdaInstance(-169673609, false, loading);
      SingletonContent error = SingletonContent.ERROR;
      errorLambda = ComposableLambdaKt.composableLambdaInstance(590460630, false, error);
      SingletonContent banner = SingletonContent.BANNER;
      bannerLambda = ComposableLambdaKt.composableLambdaInstance(1350594869, false, banner);
      SingletonContent divider = SingletonContent.DIVIDER;
      dividerLambda = ComposableLambdaKt.composableLambdaInstance(2110729108, false, divider);
      SingletonContent icon = SingletonContent.ICON;
      iconLambda = ComposableLambdaKt.composableLambdaInstance(-1424103949, false, icon);
   }
}
