package g;

/** What a page reports to the float menu. */
public interface f_2 {
    void refreshConnectData();

    void onHideConnectListUI(boolean isHide);

    void onBackParentView();

    void isSubViewScrolling(boolean isTouch);
}
