// Stand-in for the Kuaishou ad SDK: see KsAdSDK.
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    private boolean showMiniWindow;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder needShowMiniWindow(boolean show) {
            scene.showMiniWindow = show;
            return this;
        }

        /**
         * No request in this stub reads the scene.
         */
        public KsScene build() {
            return scene;
        }
    }
}
