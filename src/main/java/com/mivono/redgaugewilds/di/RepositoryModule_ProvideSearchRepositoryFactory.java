/*
 * Supplies a SearchRepository built from a SearchDao, the repositories for Artian weapons and
 * appraised charms, and the GameDatabase. The inventory factory takes the weapon and charm DAOs
 * directly, but this one takes their repositories. Getting a SearchRepository therefore resolves
 * those two repositories first. get reads all four providers and hands the values to
 * RepositoryModule.INSTANCE.provideSearchRepository. The constructor is private, so create is the
 * public entry point.
 */
package com.mivono.redgaugewilds.di;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.local.dao.SearchDao;
import com.mivono.redgaugewilds.data.repository.AppraisedCharmRepository;
import com.mivono.redgaugewilds.data.repository.ArtianWeaponRepository;
import com.mivono.redgaugewilds.data.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final Provider<SearchDao> daoProvider;

  private final Provider<ArtianWeaponRepository> artianRepositoryProvider;

  private final Provider<AppraisedCharmRepository> appraisedCharmRepositoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private RepositoryModule_ProvideSearchRepositoryFactory(Provider<SearchDao> daoProvider,
      Provider<ArtianWeaponRepository> artianRepositoryProvider,
      Provider<AppraisedCharmRepository> appraisedCharmRepositoryProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.daoProvider = daoProvider;
    this.artianRepositoryProvider = artianRepositoryProvider;
    this.appraisedCharmRepositoryProvider = appraisedCharmRepositoryProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public SearchRepository get() {
    // Providers are read left to right: the DAO comes before either repository, and the database
    // comes last. This order matters only if a provider has side effects or fails.
    return provideSearchRepository(daoProvider.get(), artianRepositoryProvider.get(), appraisedCharmRepositoryProvider.get(), gameDbProvider.get());
  }

  public static RepositoryModule_ProvideSearchRepositoryFactory create(
      Provider<SearchDao> daoProvider, Provider<ArtianWeaponRepository> artianRepositoryProvider,
      Provider<AppraisedCharmRepository> appraisedCharmRepositoryProvider,
      Provider<GameDatabase> gameDbProvider) {
    return new RepositoryModule_ProvideSearchRepositoryFactory(daoProvider, artianRepositoryProvider, appraisedCharmRepositoryProvider, gameDbProvider);
  }

  public static SearchRepository provideSearchRepository(SearchDao dao,
      ArtianWeaponRepository artianRepository,
      AppraisedCharmRepository appraisedCharmRepository, GameDatabase gameDb) {
    // A null from the module method throws a NullPointerException here instead of being returned
    // to the caller.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSearchRepository(dao, artianRepository, appraisedCharmRepository, gameDb));
  }
}
