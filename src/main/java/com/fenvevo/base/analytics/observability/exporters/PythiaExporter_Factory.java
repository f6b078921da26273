/*
 * Provides PythiaExporter instances through a javax.inject Provider, built from a Pythia and a
 * PythiaExporterLogMapper. get asks both held providers on every call and passes the two values to
 * newInstance. create builds the factory from the two providers.
 */
package com.fenvevo.base.analytics.observability.exporters;

import com.fenvevo.pythia.kit.Pythia;

import javax.inject.Provider;

public final class PythiaExporter_Factory implements Provider<PythiaExporter> {
  private final Provider<Pythia> pythiaProvider;

  private final Provider<PythiaExporterLogMapper> pythiaExporterLogMapperProvider;

  public PythiaExporter_Factory(Provider<Pythia> pythiaProvider,
      Provider<PythiaExporterLogMapper> pythiaExporterLogMapperProvider) {
    this.pythiaProvider = pythiaProvider;
    this.pythiaExporterLogMapperProvider = pythiaExporterLogMapperProvider;
  }

  @Override
  public PythiaExporter get() {
    // Nothing is cached here, so each get yields a new exporter built from whatever the two
    // providers return at that moment.
    return newInstance(pythiaProvider.get(), pythiaExporterLogMapperProvider.get());
  }

  public static PythiaExporter_Factory create(Provider<Pythia> pythiaProvider,
      Provider<PythiaExporterLogMapper> pythiaExporterLogMapperProvider) {
    return new PythiaExporter_Factory(pythiaProvider, pythiaExporterLogMapperProvider);
  }

  public static PythiaExporter newInstance(Pythia pythia,
      PythiaExporterLogMapper pythiaExporterLogMapper) {
    return new PythiaExporter(pythia, pythiaExporterLogMapper);
  }
}
