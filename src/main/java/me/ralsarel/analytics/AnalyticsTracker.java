/*
 * Every public method sends a fixed event name, or a name plus argument, to one private track
 * method. That method prefixes "analytics: " and logs the line, so the whole module goes through
 * track.
 */
package me.ralsarel.analytics;

import me.ralsarel.util.Logger;

/**
 * The app's usage events. The analytics service behind them is not part of this build: each
 * event is recorded through the app's Logger.
 */
public class AnalyticsTracker {

    private static void track(String event) {
        // trackScreen("Home") logs "analytics: screen Home".
        Logger.log("analytics: " + event);
    }

    public static void identifyUser() { track("identifyUser"); }
    public static void trackShare() { track("share"); }
    public static void trackSharePromotionCode() { track("sharePromotionCode"); }
    public static void trackCameraButtonClick() { track("cameraButtonClick"); }
    public static void trackAddButtonClick() { track("addButtonClick"); }
    public static void trackInvitationAccepted() { track("invitationAccepted"); }
    public static void trackInvitationDenied() { track("invitationDenied"); }
    public static void trackMonthlyUpgradeClick() { track("monthlyUpgradeClick"); }
    public static void trackYearlyUpgradeClick() { track("yearlyUpgradeClick"); }
    public static void trackFirstInvitePromptOk() { track("firstInvitePromptOk"); }
    public static void trackFirstInvitePromptCancel() { track("firstInvitePromptCancel"); }
    public static void trackFilesEncrypted() { track("filesEncrypted"); }
    public static void trackFirstChatStart() { track("firstChatStart"); }
    public static void trackSendInvitation() { track("sendInvitation"); }
    public static void trackPromotionCodeApplied() { track("promotionCodeApplied"); }

    public static void trackScreen(String name) { track("screen " + name); }
    public static void trackMemeUse(String meme) { track("meme " + meme); }
    public static void trackFilterClick(String filter) { track("filter " + filter); }

    public static void trackMessageSent(boolean text, boolean video, boolean selfDestruct) {
        // trackMessageSent(true, false, true) logs "analytics: messageSent text=true video=false
        // selfDestruct=true".
        track("messageSent text=" + text + " video=" + video + " selfDestruct=" + selfDestruct);
    }
}
