// Stand-in for a closed Google Analytics for Firebase internal (the consent types): only the members this project calls.
package app.analytics;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
