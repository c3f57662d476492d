/*
 * Immutable value holding seven chat display flags, with equals, hashCode and toString each
 * covering every flag. Two instances with the same seven values compare equal and produce the same
 * hash. The constructor order, not the field declaration order, is the order followed by equals,
 * hashCode and toString.
 */
package app.chat;

import com.google.android.gms.internal.measurement.I2_2;

import hashing.HashCombiner;

public final class ChatUiConfig {
    public final boolean isButtonVibrationEnabled;
    public final boolean isLoading;
    public final boolean isStreaming;
    public final boolean isAutoScrollToBottomEnabled;
    public final boolean isChartJsEnabled;
    public final boolean isGrokVibrationEnabled;
    public final boolean isInlineFollowupEnabled;

    /**
     * All seven parameters are booleans taken by position, so swapping two arguments at a call
     * site still compiles; callers must match this exact order.
     */
    public ChatUiConfig(boolean isStreaming, boolean isLoading, boolean isButtonVibrationEnabled, boolean isGrokVibrationEnabled, boolean isAutoScrollToBottomEnabled, boolean isChartJsEnabled, boolean isInlineFollowupEnabled) {
        this.isStreaming = isStreaming;
        this.isLoading = isLoading;
        this.isButtonVibrationEnabled = isButtonVibrationEnabled;
        this.isGrokVibrationEnabled = isGrokVibrationEnabled;
        this.isAutoScrollToBottomEnabled = isAutoScrollToBottomEnabled;
        this.isChartJsEnabled = isChartJsEnabled;
        this.isInlineFollowupEnabled = isInlineFollowupEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails instanceof and returns false; the class is final, so no subclass
        // can make equality one-sided.
        if (!(obj instanceof ChatUiConfig)) {
            return false;
        }
        boolean isStreaming = ((ChatUiConfig) obj).isStreaming;
        if (this.isStreaming != isStreaming) {
            return false;
        }
        if (this.isLoading != ((ChatUiConfig) obj).isLoading) {
            return false;
        }
        if (this.isButtonVibrationEnabled != ((ChatUiConfig) obj).isButtonVibrationEnabled) {
            return false;
        }
        if (this.isGrokVibrationEnabled != ((ChatUiConfig) obj).isGrokVibrationEnabled) {
            return false;
        }
        if (this.isAutoScrollToBottomEnabled != ((ChatUiConfig) obj).isAutoScrollToBottomEnabled) {
            return false;
        }
        if (this.isChartJsEnabled != ((ChatUiConfig) obj).isChartJsEnabled) {
            return false;
        }
        return this.isInlineFollowupEnabled == ((ChatUiConfig) obj).isInlineFollowupEnabled;
    }

    @Override
    public final int hashCode() {
        // Starts from Boolean.hashCode(isStreaming) * 31 (true gives 1231 * 31 = 38161, false 1237
        // * 31 = 38347), folds in the next five flags through HashCombiner.combine with 31, then
        // adds the hash of isInlineFollowupEnabled.
        return Boolean.hashCode(this.isInlineFollowupEnabled) + HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(Boolean.hashCode(this.isStreaming) * 31, 31, this.isLoading), 31, this.isButtonVibrationEnabled), 31, this.isGrokVibrationEnabled), 31, this.isAutoScrollToBottomEnabled), 31, this.isChartJsEnabled);
    }

    @Override
    public final String toString() {
        // The builder holds every flag but the last; I2_2.p receives it along with
        // isInlineFollowupEnabled and the closing parenthesis.
        return I2_2.p(new StringBuilder("ChatUiConfig(isStreaming=").append(this.isStreaming).append(", isLoading=").append(this.isLoading)
                .append(", isButtonVibrationEnabled=").append(this.isButtonVibrationEnabled).append(", isGrokVibrationEnabled=").append(this.isGrokVibrationEnabled)
                .append(", isAutoScrollToBottomEnabled=").append(this.isAutoScrollToBottomEnabled).append(", isChartJsEnabled=").append(this.isChartJsEnabled)
                .append(", isInlineFollowupEnabled="), this.isInlineFollowupEnabled, ")");
    }
}
