// night mode colour script, filled in by the night mode job
