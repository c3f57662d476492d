/*
 * Wraps one GrokAnalyticsTracker, fixed at construction in the final field client.
 */
package app.chat;

import app.feedback.GrokAnalyticsTracker;

public final class ClientHolder {
    public final GrokAnalyticsTracker client;

    public ClientHolder(GrokAnalyticsTracker client) {
        this.client = client;
    }
}
