#!/usr/bin/env bash
# One command from a clean checkout: install the Debian tools the build calls, start the local
# server stand-in (stubs/server/run.sh: PostgreSQL + parse-server on 127.0.0.1:1337, stopped again
# at the end), then Maven (default goal: test). Runs as root or with sudo.
set -euo pipefail
cd "$(dirname "$0")"

need=()
command -v aapt    >/dev/null || need+=(aapt)      # Debian's AAPT1 (v10): links resources, any CPU
command -v unzip   >/dev/null || need+=(unzip)
command -v zip     >/dev/null || need+=(zip)
command -v python3 >/dev/null || need+=(python3)
command -v mvn     >/dev/null || need+=(maven)
command -v node    >/dev/null || need+=(nodejs npm)
if [ ${#need[@]} -gt 0 ]; then
  SUDO=; [ "$(id -u)" -eq 0 ] || SUDO=sudo
  $SUDO apt-get update -q
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q --no-install-recommends "${need[@]}"
fi

bash stubs/server/run.sh start
trap 'bash stubs/server/run.sh stop' EXIT
mvn -B "${@:-test}"
