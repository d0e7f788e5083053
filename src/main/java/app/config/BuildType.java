/*
 * Maps a build label to one of three build kinds and falls back to DEBUG when the label is null or
 * matches no kind.
 */
package app.config;

public enum BuildType {
    /**
     * TEST's label is "trial", so fromLabel("test") returns DEBUG.
     */
    DEBUG("debug"), TEST("trial"), RELEASE("release");

    private String label;

    BuildType(String label) {
        this.label = label;
    }

    public static BuildType fromLabel(String label) {
        if (label == null) {
            return DEBUG;
        }

        for (BuildType buildType : values()) {
            if (label.equals(buildType.label)) {
                return buildType;
            }
        }

        return DEBUG;
    }
}
