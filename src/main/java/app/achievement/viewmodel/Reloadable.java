package app.achievement.viewmodel;

/**
 * A screen model whose data depends on filter options: loadFilter fetches the options (then the
 * data), reload fetches the data again for the current option.
 */
public interface Reloadable {

    void reload();

    void loadFilter();
}
