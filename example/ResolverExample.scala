/*
 * Starts a streaming HTTP server on a free loopback port that dispatches gRPC calls to an
 * in-process Resolver. It then points a Resolver.Client at that port and makes one call to each
 * rpc. The resolver turns each path element into a loopback IPv4 endpoint, and the streaming rpc
 * sends a pending answer before the bound one. The client is closed before the server.
 */
package io.sollador.mesh.example

import com.twitter.finagle.Http
import com.twitter.io.{Buf, Reader}
import com.twitter.util.{Await, Future}
import io.buoyant.grpc.runtime.ServerDispatcher
import io.sollador.mesh.{Endpoint, Path, Replicas, ReplicasReq, Resolver}
import java.net.InetSocketAddress

/** Serves a Resolver on a loopback port and calls it through Resolver.Client. */
object ResolverExample {
  /** Resolves a path to one endpoint per path element, on ports 8080, 8081, ... */
  object resolver extends Resolver {
    private def bound(req: ReplicasReq): Replicas = {
      val elems = req.id.map(_.elems).getOrElse(Nil)
      // Each element's index sets the port, so the path /svc/users gives svc on 8080 and users on
      // 8081. A request with no id gives an empty Bound list.
      val endpoints = elems.zipWithIndex.map { case (Buf.Utf8(name), i) =>
        Endpoint(Some(Endpoint.AddressFamily.INET4), Some(Buf.ByteArray(127, 0, 0, 1)), Some(8080 + i), Some(Endpoint.Meta(Some(name))))
      }
      Replicas(Some(Replicas.OneofResult.Bound(Replicas.Bound(endpoints))))
    }
    def getReplicas(req: ReplicasReq): Future[Replicas] = Future.value(bound(req))
    def streamReplicas(req: ReplicasReq): Reader[Replicas] =
      Reader.fromSeq(Seq(Replicas(Some(Replicas.OneofResult.Pending(Replicas.Pending()))), bound(req)))
  }

  def main(args: Array[String]): Unit = {
    val server = Http.server.withStreaming(enabled = true).serve("127.0.0.1:0", ServerDispatcher(Resolver.Server(resolver)))
    // Port 0 in the serve address lets the OS choose a free port, so the real port is read back
    // from the bound address for the client to dial.
    val port = server.boundAddress.asInstanceOf[InetSocketAddress].getPort
    val http = Http.client.withStreaming(enabled = true).newService(s"127.0.0.1:$port")
    val client = new Resolver.Client(http)

    val req = ReplicasReq(Some(Path(Seq(Buf.Utf8("svc"), Buf.Utf8("users")))))
    println("getReplicas: " + Await.result(client.getReplicas(req)))
    Await.result(Reader.readAllItems(client.streamReplicas(req))).foreach(r => println("streamReplicas: " + r))

    Await.result(http.close().before(server.close()))
  }
}
