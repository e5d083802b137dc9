// Stand-in for Piano Analytics' Configuration (io.piano.analytics, not served by any registry
// here): keeps the collect domain and the site id it was built with.
package io.piano.analytics;

public class Configuration {
    private final String collectDomain;
    private final int site;

    private Configuration(String collectDomain, int site) {
        this.collectDomain = collectDomain;
        this.site = site;
    }

    public String getCollectDomain() {
        return collectDomain;
    }

    public int getSite() {
        return site;
    }

    public static class Builder {
        private String collectDomain;
        private int site;

        public Builder withCollectDomain(String collectDomain) {
            this.collectDomain = collectDomain;
            return this;
        }

        public Builder withSite(int site) {
            this.site = site;
            return this;
        }

        public Configuration build() {
            return new Configuration(collectDomain, site);
        }
    }
}
