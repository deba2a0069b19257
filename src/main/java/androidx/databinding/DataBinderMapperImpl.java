package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name; it adds this module's mapper, which
 * brings in the library mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.android.machine.smartbox.DataBinderMapperImpl());
  }
}
