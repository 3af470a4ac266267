// Stand-in for the Adjust SDK v4 (a tracking service that can't run here): one tracked event.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** An event: its token, callback parameters and revenue. */
public class AdjustEvent {

    final String eventToken;
    final Map<String, String> callbackParameters = new LinkedHashMap<>();
    Double revenue;
    String currency;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void addCallbackParameter(String key, String value) {
        if (key != null && value != null) {
            callbackParameters.put(key, value);
        }
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "AdjustEvent{" + eventToken + ", " + callbackParameters
                + (revenue != null ? ", revenue=" + revenue + " " + currency : "") + "}";
    }
}
