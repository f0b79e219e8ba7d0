// Stand-in for the gRPC runtime's message stream: the streaming calls return a util-core Reader,
// which Reader.fromSeq or a Pipe makes.
package io.buoyant.grpc

package object runtime {
  type Stream[T] = com.twitter.io.Reader[T]
}
