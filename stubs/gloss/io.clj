;; Stand-in for the gloss library's gloss.io, which no registry reached here serves: only encode
;; and decode-all, over the codecs of the stand-in gloss.core, as UTF-8 bytes.
(ns gloss.io
  (:import [java.nio ByteBuffer]
           [java.nio.charset StandardCharsets]))

(defn encode
  "The bytes of value written with codec, as a sequence of ByteBuffers."
  [codec value]
  [(ByteBuffer/wrap (.getBytes ^String ((:encode codec) value) StandardCharsets/UTF_8))])

(defn decode-all
  "Every value that codec reads, one after another, from the ByteBuffer; throws when bytes are
  left that do not make a whole value."
  [codec ^ByteBuffer buffer]
  (loop [text (str (.decode StandardCharsets/UTF_8 buffer)) values []]
    (if (empty? text)
      values
      (let [[value more] ((:decode codec) text)]
        (recur more (conj values value))))))
