package yuth.photo.stylish.name.pic.amblem.inc;

/**
 * Main-thread handler bound to the exit screen.
 */
class ExitHandler extends HomeHandler {

    /**
     * Posts to the main looper, as HomeHandler does.
     */
    ExitHandler(ExitActivity activity) {
        super(activity);
    }
}
