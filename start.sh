#!/usr/bin/env bash
# Start the app under Robolectric (its host here): the local server stand-in, then the manifest's
# Application and launcher activity; prints the screen's texts, writes target/start-screen.png.
set -euo pipefail
cd "$(dirname "$0")"
if [ -x stubs/server/run.sh ]; then bash stubs/server/run.sh start; fi
bash build.sh test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
