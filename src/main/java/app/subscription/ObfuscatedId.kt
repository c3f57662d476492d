package app.subscription

import grok_api_v2.GetGoogleObfuscatedIdRequest
import grok_api_v2.GetGoogleObfuscatedIdResponse
import grpc.executeGrpcCall
import result.CallResult

/** The account id the server gives the user for store purchases, with the user's active plans. */
suspend fun SuperGrokComponent.fetchObfuscatedId(): CallResult<GetGoogleObfuscatedIdResponse> =
    executeGrpcCall(subscriptionRepository.subscriptionsClient(), authRepository, analyticsTracker, "get_google_obfuscated_id") {
        GetGoogleObfuscatedId().execute(GetGoogleObfuscatedIdRequest())
    }
