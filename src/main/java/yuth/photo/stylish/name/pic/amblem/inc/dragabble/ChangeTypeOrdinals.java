/*
 * Maps ActionType ordinals to switch labels 1 to 3; other constants map to 0.
 */
package yuth.photo.stylish.name.pic.amblem.inc.dragabble;

class ChangeTypeOrdinals {
    static final int[] ordinalMap;

    static {
        ordinalMap = new int[ActionType.values().length];
        // A missing constant throws NoSuchFieldError, leaving its slot 0.
        try {
            ordinalMap[ActionType.NEW.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[ActionType.ADD.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ordinalMap[ActionType.DELETE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
