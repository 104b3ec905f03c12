package uistate;

public interface FlashListener {

    void onCompleted();
}
