package androidx.databinding;

/**
 * The entry point that databinding-runtime's DataBindingUtil instantiates by name
 * ({@code new androidx.databinding.DataBinderMapperImpl()}); the data-binding compiler generates it in
 * every app, the runtime AAR does not contain it. It merges the app's mapper, whose
 * collectDependencies() brings in the baseAdapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lannedor.citybus.DataBinderMapperImpl());
    }
}
