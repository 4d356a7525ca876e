// Stand-in for the JVerification one-tap login SDK (cn.jiguang.verifysdk, not served by any registry): one privacy clause.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    private final String name;
    private final String url;
    private final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
