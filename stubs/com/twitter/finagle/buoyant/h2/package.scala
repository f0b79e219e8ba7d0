// Stand-in for the h2 request and response types that the generated Clients take: they are
// finagle-http's own, so a Client runs over Http.client and ServerDispatcher under Http.server.
package com.twitter.finagle.buoyant

package object h2 {
  type Request = com.twitter.finagle.http.Request
  type Response = com.twitter.finagle.http.Response
}
