/*
 * Builds Retrofit service proxies from HttpUtils builders and caches them in a lazily created
 * singleton, so each cache slot is built once per process. create picks the slot from the type
 * string: API_RECOMMEND uses recommendHttps, and every other type shares serviceHttps.
 */
package com.android.machine.smartbox.base.http

class  BuildFactory{
    companion object {
        private var _instance: BuildFactory? = null
        /**
         * Double-checked locking: once the instance exists, the outer null check skips the lock.
         */
        val instance: BuildFactory? get() {
            if (_instance == null) {
                synchronized(BuildFactory::class.java) {
                    if (_instance == null)
                        _instance = BuildFactory()
                }
            }
            return _instance
        }
    }

    private var serviceHttps: Any? = null
    private var productHttps: Any? = null
    private var fitnessHttps: Any? = null
    private var recommendHttps: Any? = null


    /**
     * Each slot keeps the proxy built for the first class and type requested, and later calls
     * return it cast to T whatever class is passed.
     */
    fun <T> create(service: Class<T>,type:String): T {
        if (type == HttpUtils.API_RECOMMEND) {
                                       if (recommendHttps == null) {
                 synchronized(BuildFactory::class.java) {
                     if (recommendHttps == null)
                         recommendHttps = HttpUtils.instance!!.getBuilder(type).build().create(service)
                 }
             }
                                        return recommendHttps as T;

        } else if (type == HttpUtils.API_BUSINESS_SERVICE){
                 if (serviceHttps == null) {
                     synchronized(BuildFactory::class.java) {
                         if (serviceHttps == null)
                             serviceHttps = HttpUtils.instance!!.getBuilder(type).build().create(service)
                     }
                 }
                            return serviceHttps as T
        }else{

            if (serviceHttps == null) {
                synchronized(BuildFactory::class.java) {
                    if (serviceHttps == null)
                        serviceHttps = HttpUtils.instance!!.getBuilder(type).build().create(service)
                }
            }
            return serviceHttps as T
        }
    }


}
