package vn.dalnodor.library.open.features.core.presenter.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import vn.dalnodor.library.open.features.core.presenter.base.GreenPresenter;
import vn.dalnodor.library.open.features.utility.GreenUtility;

/**
 * <p>- Initiate the GreenBaseViewPresenter with {@link Context} and {@link IGreenBaseView.View}.
 * <br>- Inflate the content view from the layout given by the {@link IGreenBaseView.View} and hand it back for set up.
 * </p>
 *
 * @param <V> the view bound to this presenter.
 */
public class GreenBaseViewPresenter<V extends IGreenBaseView.View> extends GreenPresenter<V> implements IGreenBaseView.Presenter, View.OnTouchListener {
    private GreenBaseViewInteractor mInteractor;
    private View mContentView;
    private int mSquareSize;

    /**
     * <p>- Constructor to initiate {@link GreenBaseViewPresenter}.
     * </p>
     */
    public GreenBaseViewPresenter(Context context, @NonNull V view) {
        super(context, view);
    }

    @Override
    public View _contentView() {
        return getContentView();
    }

    @Override
    public int _measureToSquare(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the larger of the two sizes that the specs carry (their mode bits dropped), so
        // _squareSize() returns this value until the next call.
        setSquareSize(Math.max(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec)));
        return _squareSize();
    }

    @Override
    public void _onDestroy() {
        // Base teardown runs first. Dropping the interactor afterwards means a later
        // getInteractor() builds a new one from getContext().
        super._onDestroy();
        setInteractor(null);
    }

    @Override
    public View _setUpView() {
        // With a null parent, nothing is attached and the inflated root's layout params are not
        // applied.
        return _setUpView(null);
    }

    @Override
    public View _setUpView(ViewGroup parent) {
        return _setUpView(LayoutInflater.from(getContext()), parent);
    }

    @Override
    public View _setUpView(LayoutInflater inflater, ViewGroup parent) {
        // Cleared first so that a zero layout id yields null rather than the view from an earlier
        // call.
        setContentView(null);
        if (!GreenUtility.Validator._zero(getView()._onContentId())) {
            // With a non-null parent, inflate attaches the layout to it and returns the parent,
            // which then becomes the content view.
            setContentView(inflater.inflate(getView()._onContentId(), parent));
        }
        // Only runs when something was inflated, so implementations never receive null.
        if (GreenUtility.Validator._object(getContentView())) {
            getView()._onSetUpView(getContentView());
        }
        return getContentView();
    }

    @Override
    public int _squareSize() {
        return getSquareSize();
    }

    /**
     * @return {@link GreenBaseViewInteractor}, created on first use.
     */
    private GreenBaseViewInteractor getInteractor() {
        if (!GreenUtility.Validator._object(mInteractor)) {
            mInteractor = new GreenBaseViewInteractor(getContext());
        }
        return mInteractor;
    }

    private void setInteractor(GreenBaseViewInteractor interactor) {
        mInteractor = interactor;
    }

    /**
     * @return {@code int} value of square size.
     */
    private int getSquareSize() {
        return mSquareSize;
    }

    /**
     * @param squareSize it is initiated with the larger of the sizes of the two measure specs.
     */
    private void setSquareSize(int squareSize) {
        mSquareSize = squareSize;
    }

    /**
     * @return {@link View} as a content view.
     */
    protected View getContentView() {
        return mContentView;
    }

    protected void setContentView(View contentView) {
        mContentView = contentView;
    }

    /**
     * Does not consume touch events.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the event continue to the view's own touch handling.
        return false;
    }
}
