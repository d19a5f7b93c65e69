package androidx.camera.core.impl.utils;

import androidx.annotation.NonNull;

import androidx.lifecycle.LiveData;
import androidx.arch.core.util.Function;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * A {@link MediatorLiveData} which transforms values of a source liveData.
 * <p>
 * Mapping can create an mutable LiveData which is not only read-only observable
 * from its source LiveData but also can be redirected to other liveData sources.
 *
 * @param <O> The type of output from the mapping liveData
 * @param <I> The type of input from the source liveData
 */
public class MappingRedirectableLiveData<I, O> extends MediatorLiveData<O> {
    private final O mInitialValue;

    private final Function<I, O> mMapFunction;

    private LiveData<I> mLiveDataSource;

    /**
     * initialValue is returned by getValue until the first redirectTo, and mapFunction is applied
     * to every source value after that.
     */
    public MappingRedirectableLiveData(@NonNull O initialValue,
            @NonNull Function<I, O> mapFunction) {
        mInitialValue = initialValue;
        mMapFunction = mapFunction;
    }

    /**
     * With no source yet, this returns the initial value. After that, it maps the source's current
     * value on every call, so reads follow the source even when nothing is observing. The source
     * may still hold null, which is passed to the map function.
     */
    @Override
    public O getValue() {
        if (mLiveDataSource == null) {
            return mInitialValue;
        } else {
            return mMapFunction.apply(mLiveDataSource.getValue());
        }
    }

    /**
     * Redirects the data source from the current source to new source.
     *
     * @param newSourceLiveData the new output source from the current liveData.
     */
    public final void redirectTo(@NonNull LiveData<I> newSourceLiveData) {
        // The field is swapped at once so getValue reads the new source straight away. Moving the
        // observer from the old source to the new one is posted to the main thread.
        LiveData<I> oldSource = mLiveDataSource;
        mLiveDataSource = newSourceLiveData;
        Threads.runOnMain(() -> {
            if (oldSource != null) {
                super.removeSource(oldSource);
            }
            // super is called because this class's own addSource always throws.
            super.addSource(newSourceLiveData, value -> setValue(mMapFunction.apply(value)));
        });
    }


    /**
     * Not supported; sources are only changed through {@link #redirectTo(LiveData)}.
     */
    @Override
    public <S> void addSource(@NonNull LiveData<S> source,
            @NonNull Observer<? super S> onChanged) {
        throw new UnsupportedOperationException();
    }
}
