package com.github.telvivik.scala_play_effect

import cats.Id
import cats.effect.IO
import com.github.telvivik.scala_play_effect.ToFuture.ops._

import scala.concurrent.Await
import scala.concurrent.Future
import scala.concurrent.duration.Duration

/** Turns each of the given words into a Future from an IO, an Id and a Future, and prints the results. */
object Example {
  def main(args: Array[String]): Unit = args.foreach { word =>
    val results = Seq(IO(word.toUpperCase).toFuture, (word.length: Id[Int]).toFuture, Future.successful(word.reverse).toFuture)
    println(results.map(Await.result(_, Duration.Inf)).mkString(word + ": ", ", ", ""))
  }
}
