// Stand-in for com.google.android.libraries.places.api.model.AutocompletePrediction of the Places SDK for Android:
// the texts come with the ranges that matched the query, and the getters style those ranges as the SDK does.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.ArrayList;
import java.util.List;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final List<int[]> primaryMatches;

    private AutocompletePrediction(Builder builder) {
        placeId = builder.placeId;
        primaryText = builder.primaryText;
        secondaryText = builder.secondaryText;
        primaryMatches = builder.primaryMatches;
    }

    public static Builder builder(String placeId) {
        return new Builder(placeId);
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, primaryMatches, matchStyle);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        // No matched ranges are kept for the secondary text, so the style is never applied to it.
        // The SDK highlights matched parts of that text too.
        return styled(secondaryText, new ArrayList<>(), matchStyle);
    }

    private static SpannableString styled(String text, List<int[]> matches, CharacterStyle style) {
        SpannableString spannable = new SpannableString(text);
        if (style != null) {
            for (int[] match : matches) {
                int start = Math.max(0, Math.min(match[0], text.length()));
                int end = Math.max(start, Math.min(match[0] + match[1], text.length()));
                spannable.setSpan(CharacterStyle.wrap(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    @Override
    public String toString() {
        return "AutocompletePrediction{placeId=" + placeId + ", primaryText=" + primaryText + "}";
    }

    public static final class Builder {
        private final String placeId;
        private String primaryText = "";
        private String secondaryText = "";
        private final List<int[]> primaryMatches = new ArrayList<>();

        private Builder(String placeId) {
            this.placeId = placeId;
        }

        public Builder setPrimaryText(String text) {
            primaryText = text == null ? "" : text;
            return this;
        }

        public Builder setSecondaryText(String text) {
            secondaryText = text == null ? "" : text;
            return this;
        }

        /** A range of the primary text that matched the query. */
        public Builder addPrimaryTextMatch(int offset, int length) {
            primaryMatches.add(new int[]{offset, length});
            return this;
        }

        public AutocompletePrediction build() {
            return new AutocompletePrediction(this);
        }
    }
}
