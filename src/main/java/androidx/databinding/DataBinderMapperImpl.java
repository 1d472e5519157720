/*
 * The package-private constructor registers a single child mapper, so every layout lookup falls
 * through to that app-package mapper.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads, as the data-binding compiler generates it: it merges the
 * app's mapper, which brings in the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new pk.valletia.gov.rashanbox.DataBinderMapperImpl());
  }
}
