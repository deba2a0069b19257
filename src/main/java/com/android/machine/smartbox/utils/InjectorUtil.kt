/*
 * Supplies the ViewModel factories for the app's screens. Each factory is built around the
 * MachineRepository returned by MachineRepository.getInstance, which is given
 * MachineNetwork.getInstance. Every getter calls getMachineRepository afresh and returns a new
 * factory object. Whether screens share one repository therefore depends on what those getInstance
 * calls return.
 */
package com.android.machine.smartbox.utils

import com.android.machine.smartbox.net.MachineNetwork
import com.android.machine.smartbox.net.MachineRepository
import com.android.machine.smartbox.viewmodel.AdsPlayViewModelFactory
import com.android.machine.smartbox.viewmodel.DoorOpenViewModelFactory
import com.android.machine.smartbox.viewmodel.GoodsDetailViewModelFactory
import com.android.machine.smartbox.viewmodel.HelperViewModelFactory
import com.android.machine.smartbox.viewmodel.MainViewModelFactory
import com.android.machine.smartbox.viewmodel.PickGoodsViewModelFactory
import com.android.machine.smartbox.viewmodel.SplashViewModelFactory

/**
 * Static methods used to inject classes needed for various Activities and Fragments.
 */
object InjectorUtil {

    /**
     * Every factory getter goes through this one helper, so changing how the repository or network
     * layer is obtained here affects all screens' ViewModels at once.
     */
    private fun getMachineRepository(): MachineRepository {
        return MachineRepository.getInstance(MachineNetwork.getInstance())
    }

    /**
     * A new factory is built on each call; nothing is cached in this object.
     */
    fun getSplashViewModelFactory(): SplashViewModelFactory {
        val repository = getMachineRepository()
        return SplashViewModelFactory(repository)
    }

    fun getMainViewModelFactory(): MainViewModelFactory {
        val repository = getMachineRepository()
        return MainViewModelFactory(repository)
    }

    fun getHelperViewModelFactory(): HelperViewModelFactory {
        val repository = getMachineRepository()
        return HelperViewModelFactory(repository)
    }

    fun getGoodsDetailViewModelFactory(): GoodsDetailViewModelFactory {
        val repository = getMachineRepository()
        return GoodsDetailViewModelFactory(repository)
    }

    fun getPickGoodsViewModelFactory(): PickGoodsViewModelFactory {
        val repository = getMachineRepository()
        return PickGoodsViewModelFactory(repository)
    }

    fun getAdsPlayViewModelFactory(): AdsPlayViewModelFactory {
        val repository = getMachineRepository()
        return AdsPlayViewModelFactory(repository)
    }

    fun getDoorOpenViewModelFactory(): DoorOpenViewModelFactory {
        val repository = getMachineRepository()
        return DoorOpenViewModelFactory(repository)
    }

}
