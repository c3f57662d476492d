// Stand-in for the Play Billing library's parameter classes (com.android.billingclient.api), built
// as the library builds them; see BillingClient.kt.
package com.android.billingclient.api

class PendingPurchasesParams private constructor() {
    class Builder internal constructor() {
        /**
         * In this stub the call records nothing, so build succeeds whether or not it was called.
         * The Play Billing library's build throws IllegalArgumentException unless one-time
         * products were enabled.
         */
        fun enableOneTimeProducts(): Builder = this

        fun build(): PendingPurchasesParams = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType: String? = null

        fun setProductType(productType: String): Builder = apply { this.productType = productType }

        fun build(): QueryPurchasesParams = QueryPurchasesParams(productType ?: throw IllegalArgumentException("Product type must be set"))
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId: String? = null
            private var productType: String? = null

            fun setProductId(productId: String): Builder = apply { this.productId = productId }

            fun setProductType(productType: String): Builder = apply { this.productType = productType }

            fun build(): Product = Product(
                productId ?: throw IllegalArgumentException("Product id must be provided."),
                productType ?: throw IllegalArgumentException("Product type must be provided."),
            )
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList: List<Product> = emptyList()

        fun setProductList(productList: List<Product>): Builder = apply {
            require(productList.isNotEmpty()) { "Product list cannot be empty." }
            require(productList.map { it.productType }.filter { it != "play_pass_subs" }.toSet().size <= 1) { "All products should be of the same product type." }
            this.productList = productList.toList()
        }

        fun build(): QueryProductDetailsParams = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

/** What a billing flow is launched with; the stand-in keeps it for the tests to read. */
class BillingFlowParams private constructor(
    val productDetailsParamsList: List<ProductDetailsParams>,
    val subscriptionUpdateParams: SubscriptionUpdateParams?,
    val obfuscatedAccountId: String?,
) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String?) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null

            fun setProductDetails(productDetails: ProductDetails): Builder = apply { this.productDetails = productDetails }

            fun setOfferToken(offerToken: String): Builder = apply {
                require(offerToken.isNotEmpty()) { "offerToken can not be empty" }
                this.offerToken = offerToken
            }

            /**
             * This stub accepts a null offer token for any product. The library's build also
             * throws when the product has subscription offers and no offer token was set.
             */
            fun build(): ProductDetailsParams = ProductDetailsParams(
                productDetails ?: throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams."),
                offerToken,
            )
        }

        override fun toString(): String = "ProductDetailsParams(${productDetails.productId}, offerToken=$offerToken)"

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class SubscriptionUpdateParams private constructor(val oldPurchaseToken: String, val subscriptionReplacementMode: Int) {
        class Builder internal constructor() {
            private var oldPurchaseToken: String? = null
            private var replacementMode = 0

            fun setOldPurchaseToken(purchaseToken: String): Builder = apply { this.oldPurchaseToken = purchaseToken }

            fun setSubscriptionReplacementMode(subscriptionReplacementMode: Int): Builder = apply { this.replacementMode = subscriptionReplacementMode }

            fun build(): SubscriptionUpdateParams = SubscriptionUpdateParams(
                oldPurchaseToken ?: throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided."),
                replacementMode,
            )
        }

        override fun toString(): String = "SubscriptionUpdateParams(oldPurchaseToken=$oldPurchaseToken, replacementMode=$subscriptionReplacementMode)"

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder internal constructor() {
        private var productDetailsParamsList: List<ProductDetailsParams> = emptyList()
        private var subscriptionUpdateParams: SubscriptionUpdateParams? = null
        private var obfuscatedAccountId: String? = null

        fun setProductDetailsParamsList(productDetailsParamsList: List<ProductDetailsParams>): Builder =
            apply { this.productDetailsParamsList = productDetailsParamsList.toList() }

        fun setSubscriptionUpdateParams(subscriptionUpdateParams: SubscriptionUpdateParams): Builder =
            apply { this.subscriptionUpdateParams = subscriptionUpdateParams }

        fun setObfuscatedAccountId(obfuscatedAccountId: String): Builder = apply { this.obfuscatedAccountId = obfuscatedAccountId }

        fun build(): BillingFlowParams {
            require(productDetailsParamsList.isNotEmpty()) { "Details of the products must be provided." }
            return BillingFlowParams(productDetailsParamsList, subscriptionUpdateParams, obfuscatedAccountId)
        }
    }

    override fun toString(): String =
        "BillingFlowParams(products=$productDetailsParamsList, subscriptionUpdate=$subscriptionUpdateParams, obfuscatedAccountId=$obfuscatedAccountId)"

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
