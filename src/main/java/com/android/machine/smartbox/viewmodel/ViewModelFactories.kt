package com.android.machine.smartbox.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.machine.smartbox.net.MachineRepository

/**
 * One factory per screen; each builds its ViewModel with the shared repository.
 */
@Suppress("UNCHECKED_CAST")
class SplashViewModelFactory(private val repository: MachineRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SplashViewModel(repository) as T
}

@Suppress("UNCHECKED_CAST")
class MainViewModelFactory(private val repository: MachineRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel(repository) as T
}

@Suppress("UNCHECKED_CAST")
class HelperViewModelFactory(private val repository: MachineRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HelperViewModel(repository) as T
}

@Suppress("UNCHECKED_CAST")
class GoodsDetailViewModelFactory(private val repository: MachineRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = GoodsDetailViewModel(repository) as T
}

@Suppress("UNCHECKED_CAST")
class PickGoodsViewModelFactory(private val repository: MachineRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PickGoodsViewModel(repository) as T
}

@Suppress("UNCHECKED_CAST")
class AdsPlayViewModelFactory(private val repository: MachineRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AdsPlayViewModel(repository) as T
}

@Suppress("UNCHECKED_CAST")
class DoorOpenViewModelFactory(private val repository: MachineRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DoorOpenViewModel(repository) as T
}
