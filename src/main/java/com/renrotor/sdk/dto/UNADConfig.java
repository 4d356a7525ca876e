/*
 * Built through its Builder, whose setters write straight into one config object and return the
 * builder for chaining. build returns that same object, so later builder calls still change it.
 */
package com.renrotor.sdk.dto;

/**
 * Settings the SDK starts with.
 */
public class UNADConfig {
    private boolean personalRecommandDisabled;
    private boolean debug;

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private final UNADConfig config = new UNADConfig();

        public Builder disablePersonalRecommand(boolean disable) {
            config.personalRecommandDisabled = disable;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public UNADConfig build() {
            return config;
        }
    }
}
