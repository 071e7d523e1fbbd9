#!/bin/bash
# Run by Maven (exec-maven-plugin, phase initialize): the sources to compile are src/main/java less
# the files that pom.xml's <excluded.sources> names (one path a line, relative to src/main/java).
# They are hard-linked into target/src, which pom.xml makes the source directory of kotlinc and javac.
set -euo pipefail
cd "$(dirname "$0")"
rm -rf target/src
mkdir -p target
cp -al src/main/java target/src
for f in $EXCLUDED; do
  rm -f "target/src/$f"
done
