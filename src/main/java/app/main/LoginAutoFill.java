/*
 * Prepares a WebView login page. buildFillScript builds JavaScript that writes the account into
 * one form input and fires a change event. getRedirectUrl reads the WebView cookie store to choose
 * between the home tab and the login page. The two methods share only the account captured by the
 * constructor.
 */
package app.main;

import android.webkit.CookieManager;

import androidx.databinding.ObservableField;

import app.helper.FormatUtils;

public class LoginAutoFill {

    private String account;

    public ObservableField<String> value = new ObservableField<>();

    public LoginAutoFill(String account) {
        this.account = account;
    }

    /**
     * The XPath is fixed, so the script only affects a page whose input sits at that path. The
     * account is escaped before it goes between single quotes, and the change event lets listeners
     * on the page react to the new value.
     */
    public String buildFillScript() {
        return String.format("function getElementByXpath(path) {\n" +
                "  return document.evaluate(path, document, null, XPathResult.FIRST_ORDERED_NODE_TYPE, null).singleNodeValue;\n" +
                "};\n" +
                "var element = getElementByXpath(\"//*[@id=\\\"topDiv\\\"]/div/form/div[1]/div/input\");\n" +
                "element.value = '%s';\n" +
                "if (\"createEvent\" in document) {\n" +
                "  var evt = document.createEvent(\"HTMLEvents\");\n" +
                "  evt.initEvent(\"change\", false, true);\n" +
                "  element.dispatchEvent(evt);\n" +
                "} else {\n" +
                "  element.fireEvent(\"onchange\");\n" +
                "}", escapeForJs(account));
    }

    // Escapes text so it stays inside a single-quoted JavaScript string literal
    private static String escapeForJs(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are doubled first; escaping quotes first would have their added backslashes
        // doubled again. Example: it's becomes it\'s.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public String getRedirectUrl() {
        String cookies = CookieManager.getInstance().getCookie("http://learning.example");
        if (FormatUtils.isNotEmpty(cookies)) {
            // Cookies are split on "; ", the separator in the WebView cookie string. The first
            // entry whose name begins with the login flag decides the result: exactly =1 leads
            // home, and any other value leads to the login page, e.g. a=b; flag=0 gives the login
            // page. With no such entry the login page is returned as well.
            for (String cookie : cookies.split("; ")) {
                if (cookie != null && cookie.startsWith("enterprise:user:login")) {
                    return "enterprise:user:login=1".equals(cookie) ? "http://learning.example/tab/home" : "http://learning.example/login-testcode";
                }
            }
        }
        return "http://learning.example/login-testcode";
    }

}
