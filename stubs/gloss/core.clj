;; Stand-in for the gloss library, which no registry reached here serves: only the members of
;; gloss.core that metrics-statsd.codec calls, for frames of text. A codec here is a map of
;; :encode, from a value to its text, and :decode, from text to [value rest-of-text];
;; gloss.io turns the text into UTF-8 bytes and back.
(ns gloss.core)

(defn- split-at-delimiter [^String text ^String delimiter]
  (let [i (.indexOf text delimiter)]
    (when (neg? i)
      (throw (IllegalArgumentException. (str "no " (pr-str delimiter) " in " (pr-str text)))))
    [(subs text 0 i) (subs text (+ i (count delimiter)))]))

(defn string
  "Text; with :delimiters, ended by the first of them, else all the rest of the text."
  [charset & {:keys [delimiters]}]
  (let [delimiter (first delimiters)]
    {:encode (fn [value] (str value delimiter))
     :decode (fn [text] (if delimiter (split-at-delimiter text delimiter) [text ""]))}))

(defn string-float
  "A number written as text, read back as a double."
  [charset]
  {:encode (fn [value] (str (double value)))
   :decode (fn [text] [(Double/parseDouble text) ""])})

(defn delimited-frame
  "frame's text ended by delimiter; frame decodes only the text before it."
  [delimiter frame]
  {:encode (fn [value] (str ((:encode frame) value) delimiter))
   :decode (fn [text]
             (let [[inner more] (split-at-delimiter text delimiter)]
               [(first ((:decode frame) inner)) more]))})

(defn compile-frame
  "frame, with pre-encoder applied before encoding and post-decoder after decoding."
  [frame pre-encoder post-decoder]
  {:encode (fn [value] ((:encode frame) (pre-encoder value)))
   :decode (fn [text]
             (let [[value more] ((:decode frame) text)]
               [(post-decoder value) more]))})

(defn ordered-map
  "A map written as its values one after another, in the order of the keys given."
  [& keys-and-frames]
  (let [fields (partition 2 keys-and-frames)]
    {:encode (fn [m] (apply str (for [[k frame] fields] ((:encode frame) (get m k)))))
     :decode (fn [text]
               (reduce (fn [[m more] [k frame]]
                         (let [[value more] ((:decode frame) more)]
                           [(assoc m k value) more]))
                       [{} text]
                       fields))}))
