/*
 * Contract for reporting received events, opened events and influence opens.
 */
package analytics;

public interface AnalyticsTracker {
    void trackReceivedEvent(String title, String id);
    void trackOpenedEvent(String title, String id);
    void trackInfluenceOpenEvent();
}
