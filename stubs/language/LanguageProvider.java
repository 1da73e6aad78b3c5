// Stand-in for OneSignal's language provider interface (only the members this app calls).
package language;

public interface LanguageProvider {
    String getLanguage();
}
