package app.subscription;

/**
 * All fields are built once when the class initializes and are shared by every caller afterwards.
 */
public abstract class ComposableSingletons {
   public static final w3.d_2 badgeLambda;
   public static final w3.d_2 bannerLambda;
   public static final w3.d_2 ctaLambda;
   public static final w3.d_2 dismissLambda;
   public static final w3.d_2 dividerLambda;
   public static final w3.d_2 emptyStateLambda;
   public static final w3.d_2 errorLambda;
   public static final w3.d_2 footerLambda;
   public static final w3.d_2 headerLambda;
   public static final w3.d_2 iconLambda;
   public static final w3.d_2 loadingLambda;
   public static final w3.d_2 offerListLambda;
   public static final w3.d_2 priceLambda;

   static {
      EmptyStateContent emptyState = EmptyStateContent.INSTANCE;
      // Each integer here is distinct; emptyState alone uses EmptyStateContent, while the rest use
      // SingletonContent constants.
      emptyStateLambda = new w3.d_2(-1505197022, emptyState, false);
      SingletonContent offerList = SingletonContent.OFFER_LIST;
      offerListLambda = new w3.d_2(323798162, offerList, false);
      SingletonContent cta = SingletonContent.CTA;
      ctaLambda = new w3.d_2(369188567, cta, false);
      SingletonContent dismiss = SingletonContent.DISMISS;
      dismissLambda = new w3.d_2(-220089216, dismiss, false);
      SingletonContent header = SingletonContent.HEADER;
      headerLambda = new w3.d_2(-1962313057, header, false);
      SingletonContent footer = SingletonContent.FOOTER;
      footerLambda = new w3.d_2(590430398, footer, false);
      SingletonContent price = SingletonContent.PRICE;
      priceLambda = new w3.d_2(-1151793443, price, false);
      SingletonContent badge = SingletonContent.BADGE;
      badgeLambda = new w3.d_2(-809407218, badge, false);
      SingletonContent loading = SingletonContent.LOADING;
      loadingLambda = new w3.d_2(-169673609, loading, false);
      SingletonContent error = SingletonContent.ERROR;
      errorLambda = new w3.d_2(590460630, error, false);
      SingletonContent banner = SingletonContent.BANNER;
      bannerLambda = new w3.d_2(1350594869, banner, false);
      SingletonContent divider = SingletonContent.DIVIDER;
      dividerLambda = new w3.d_2(2110729108, divider, false);
      SingletonContent icon = SingletonContent.ICON;
      iconLambda = new w3.d_2(-1424103949, icon, false);
   }
}
