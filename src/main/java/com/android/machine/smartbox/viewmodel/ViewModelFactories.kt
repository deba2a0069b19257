/*
 * Gives each screen a ViewModelProvider factory that builds its ViewModel around a
 * MachineRepository, which NewInstanceFactory's own no-argument construction cannot pass in.
 */
package com.android.machine.smartbox.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.machine.smartbox.net.MachineRepository

/**
 * The base of the screens' factories below: each builds its ViewModel with the shared repository.
 */
open class RepositoryViewModelFactory(private val build: () -> ViewModel) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored and the cast to T is unchecked, so requesting a class other than the
     * one build makes only fails where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = build() as T
}

/**
 * Each subclass only supplies the lambda; the repository is captured once, so every ViewModel a
 * factory creates shares it.
 */
class SplashViewModelFactory(repository: MachineRepository) : RepositoryViewModelFactory({ SplashViewModel(repository) })

class MainViewModelFactory(repository: MachineRepository) : RepositoryViewModelFactory({ MainViewModel(repository) })

class HelperViewModelFactory(repository: MachineRepository) : RepositoryViewModelFactory({ HelperViewModel(repository) })

class GoodsDetailViewModelFactory(repository: MachineRepository) : RepositoryViewModelFactory({ GoodsDetailViewModel(repository) })

class PickGoodsViewModelFactory(repository: MachineRepository) : RepositoryViewModelFactory({ PickGoodsViewModel(repository) })

class AdsPlayViewModelFactory(repository: MachineRepository) : RepositoryViewModelFactory({ AdsPlayViewModel(repository) })

class DoorOpenViewModelFactory(repository: MachineRepository) : RepositoryViewModelFactory({ DoorOpenViewModel(repository) })
