package app.chat;

import analytics.AnalyticsTracker;

/**
 * Wraps the AnalyticsTracker passed in. The reference cannot be replaced afterwards.
 */
public final class ClientHolder {
    public final AnalyticsTracker client;

    public ClientHolder(AnalyticsTracker client) {
        this.client = client;
    }
}
