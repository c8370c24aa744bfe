package j;

/** A page's way back to the menu. */
public interface a_2 {
    void onBackParentView();
}
