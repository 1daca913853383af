/*
 * Base presenter that holds the Context and the view it drives. Both are set in the constructor,
 * and subclasses reach them through the protected getters.
 */
package vn.dalnodor.library.open.features.core.presenter.base;

import android.content.Context;
import android.support.annotation.NonNull;

public class GreenPresenter<V extends IGreenPresenter.View>
        implements IGreenPresenter.Presenter
{
    private Context mContext;

    private V mView;

    public GreenPresenter(Context context, @NonNull V view) {
        super();
        setContext(context);
        setView(view);
    }

    @Override
    public void _onDestroy() {
        // Drops the view reference on destroy, so getView returns null afterwards and must not be
        // used past this call.
        setView(null);
    }


    /**
     * Getter/Setter the context.
     */
    protected Context getContext() {
        return mContext;
    }

    protected void setContext(Context context) {
        this.mContext = context;
    }


    /**
     * Getter/Setter the reference view.
     */
    @NonNull
    protected V getView() {
        return mView;
    }

    protected void setView(V view) {
        this.mView = view;
    }
}
