;; The library's example: a registry with a few metrics, reported every second by a reporter from
;; new-statsd-reporter to the library's own server on a free loopback port, which prints the metric
;; maps it receives; then the reporter is stopped.
(load "/brivorio/core")
(require '[metrics-statsd.core :refer [new-statsd-reporter]]
         '[metrics-statsd.communication :refer [server]]
         '[clojure.core.async :as async])
(import '[com.codahale.metrics Gauge MetricRegistry] '[java.net DatagramSocket] '[java.util.concurrent TimeUnit])

(def registry (MetricRegistry.))
(.inc (.counter registry "jobs") 3)
(.register registry "queue" (reify Gauge (getValue [_] 7)))
(.mark (.meter registry "requests") 2)

(def port (with-open [socket (DatagramSocket. 0)] (.getLocalPort socket)))
(def received (server port))
(def reporter (new-statsd-reporter registry {:port port}))
(.start reporter 1 TimeUnit/SECONDS)

(let [end (async/timeout 2500)]
  (loop []
    (let [[metric port] (async/alts!! [received end])]
      (when metric
        (prn metric)
        (recur)))))

(.stop reporter)
(async/close! received)
