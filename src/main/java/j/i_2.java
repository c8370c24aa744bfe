package j;

/** Called when the launcher can't pin a shortcut. */
public interface i_2 {
    void shortcutAddPermisson();
}
